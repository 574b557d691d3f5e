/*
 * Checks that a refused connection ends in a null result, not an exception.
 */
package com.zenbedor.framework.implementation;

import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Collections;

public class JSONParserTest {

    @Test
    public void requestToNothingListeningGivesNull() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing it at once leaves that port with nothing
        // listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(new JSONParser().makeHttpRequest("http://127.0.0.1:" + port + "/get_all_code_master.php", "POST",
                Collections.singletonList(new Pair<String, String>("app_id", "3"))));
    }
}
