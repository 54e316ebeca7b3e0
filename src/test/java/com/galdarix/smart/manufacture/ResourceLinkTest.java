/*
 * Checks that every static int constant in the listed R classes resolves, in the resource table
 * the test runtime loaded, to a resource of the same type and name as its nested class and field.
 * It walks each R class's nested type classes and reads each constant. For each one it builds
 * "type/name" both from the constant and from Resources, listing every mismatch or missing id; the
 * joined list must be empty.
 */
package com.galdarix.smart.manufacture;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build links the resources so that the committed R ids and the libraries' R classes name the same entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a plain Application: this test needs no app start
public class ResourceLinkTest {

    @Test
    public void committedIdsNameTheirEntriesInTheLinkedTable() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        assertEquals("surface_container", resources.getResourceEntryName(R.id.surface_container));
        // The app's R and the cn.jzvd R must give surface_container the same id, so code on either
        // side finds the same view.
        assertEquals(cn.jzvd.R.id.surface_container, R.id.surface_container);
        assertEquals("srlAccentColor", resources.getResourceEntryName(com.galdarix.mainlib.R.attr.srlAccentColor));

        // Every name of the committed R files has a resource, under its committed id.
        List<String> wrong = new ArrayList<>();
        Class<?>[] committed = {R.class, com.galdarix.mainlib.R.class, com.galdarix.login.R.class,
                com.galdarix.baselib.R.class, com.galdarix.imageselector.R.class, com.callario.watercamera.R.class,
                com.mpaas.tinyappcommonres.R.class};
        for (Class<?> r : committed) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // styleable holds int[] attribute arrays and index constants that are positions,
                // not resource ids, so it is skipped.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) continue;
                    String expected = type.getSimpleName() + "/" + field.getName();
                    String linked;
                    try {
                        int id = field.getInt(null);
                        // Dots become underscores because an R field name cannot contain a dot, so
                        // a resource named a.b appears as the field a_b.
                        linked = resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_');
                    } catch (Resources.NotFoundException e) {
                        linked = "nothing";
                    }
                    if (!linked.equals(expected)) wrong.add(r.getName() + " " + expected + ": " + linked);
                }
            }
        }
        assertEquals("", String.join("\n", wrong));
    }
}
