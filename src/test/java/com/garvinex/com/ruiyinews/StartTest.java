package com.garvinex.com.ruiyinews;

import com.garvinex.com.ruiyinews.module.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensHome() throws Exception {
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.toolbar));
        waitFor(() -> server.requests.size() > 1);
        System.out.println(server.requests);
    }
}
