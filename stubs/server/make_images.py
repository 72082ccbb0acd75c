#!/usr/bin/env python3
"""Writes the stand-in server's placeholder images: solid-colour 64x48 PNGs in images/."""
import os, struct, zlib

COLOURS = {
    'red': (220, 60, 50), 'orange': (240, 150, 40), 'yellow': (235, 210, 60),
    'green': (70, 170, 80), 'teal': (40, 160, 160), 'blue': (50, 100, 210),
    'purple': (140, 70, 180), 'gray': (128, 128, 128), 'avatar': (90, 140, 200),
}

def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))

def png(rgb, w=64, h=48):
    rows = b''.join(b'\0' + bytes(rgb) * w for _ in range(h))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))

here = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'images')
os.makedirs(here, exist_ok=True)
for name, rgb in COLOURS.items():
    with open(os.path.join(here, name + '.png'), 'wb') as f:
        f.write(png(rgb))
