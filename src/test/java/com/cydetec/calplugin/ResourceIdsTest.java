/*
 * Walks the nested type classes of both R classes by reflection. For each int field, it asks the
 * running resources for a resource with the same type and name in the app package. A lookup that
 * returns 0 means no such resource, and that field is skipped.
 */
package com.cydetec.calplugin;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every resource the app defines under a name that a committed R class lists has the id that R gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void definedResourcesKeepTheCommittedIds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.cydetec.common.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable entries declared as int[] are skipped; only single ids can be
                    // compared.
                    if (field.getType() != int.class) {
                        continue;
                    }
                    int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.cydetec.calplugin");
                    if (id != 0) {
                        // The message names type and field, e.g. drawable/common_icon1, so a
                        // failure points at one resource.
                        assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    }
                }
            }
        }
    }
}
