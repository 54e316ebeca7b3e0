package com.galdarix.smart.manufacture;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build links the resources so that the committed R ids and the libraries' R classes name the same entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MyApplication waits in src/pending
public class ResourceLinkTest {

    @Test
    public void committedIdsNameTheirEntriesInTheLinkedTable() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        assertEquals("surface_container", resources.getResourceEntryName(R.id.surface_container));
        assertEquals(cn.jzvd.R.id.surface_container, R.id.surface_container);
        assertEquals("srlAccentColor", resources.getResourceEntryName(com.galdarix.mainlib.R.attr.srlAccentColor));
    }
}
