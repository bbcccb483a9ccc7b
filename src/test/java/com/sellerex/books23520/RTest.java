/*
 * Reads each nested class of R by reflection and checks its int fields: the top byte is 0x7f, all
 * fields in a class share one second byte that no other class uses, and no value repeats within a
 * class.
 */
package com.sellerex.books23520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeBytePerTypeAndNoRepeats() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> ids = new HashSet<>();
            Integer first = null;
            for (Field field : type.getDeclaredFields()) {
                // The null receiver only works for static fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // For example, 0x7f0b0002 yields type byte 0x0b.
                int typeByte = (id >> 16) & 0xff;
                if (first == null) {
                    first = typeByte;
                    // Only each class's first field registers its byte, so a clash between classes
                    // is reported once.
                    assertTrue(name + ": type byte of another type", typeBytes.add(typeByte));
                }
                assertEquals(name + ": type byte", (int) first, typeByte);
                assertTrue(name + ": repeated id", ids.add(id));
            }
        }
    }
}
