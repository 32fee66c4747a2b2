/*
 * Checks, by reflection, that each public static int field of ViewIdResources equals the R.id
 * field of the same name. The count of 970 fails the test when such a field is added or dropped,
 * until the number is updated.
 */
package com.garberen.android;

import static org.junit.Assert.assertEquals;

import com.garberen.bakerblock.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class FixedIdsTest {
    @Test
    public void everyViewIdResourceIsTheResourceIdOfItsName() throws Exception {
        int checked = 0;
        for (Field field : ViewIdResources.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
            checked++;
        }
        assertEquals(970, checked);
    }
}
