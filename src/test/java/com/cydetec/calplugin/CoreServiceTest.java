/*
 * A Robolectric test that creates CoreService and checks two things: onStartCommand asks to be
 * restarted with START_STICKY, and onBind returns null, so clients cannot bind to it.
 */
package com.cydetec.calplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    @Test
    public void startsAndRefusesBinding() {
        Intent intent = new Intent();
        CoreService service = Robolectric.buildService(CoreService.class, intent).create().get();

        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        assertNull(service.onBind(intent));
    }
}
