/*
 * Checks that PreferenceUtil's properties, the package's top-level functions and a separate
 * DataStoreUtil read and write the same stored keys. The test runs under a plain Application, so
 * only Utils needs setting up. It also checks how the full tokens are built and what clearing
 * values leaves behind.
 */
package com.galdarix.mainlib.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.galdarix.mainlib.utils.DataStoreUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The merged PreferenceUtil, the package's top-level functions and every DataStoreUtil share one store and its keys. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this test needs no app start
class PreferenceUtilTest {

    @Before
    fun initUtils() {
        // Utils gets the application before each test; with a plain Application, nothing else
        // hands it over.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun accessorsAndTopLevelFunctionsReadTheSameKeys() = runBlocking {
        PreferenceUtil.spwd = "secret"
        PreferenceUtil.domainName = "https://gtm.local"
        setIdentityName("Dealer")
        PreferenceUtil.sloginStatus = 1

        assertEquals("secret", readSpwd())
        assertEquals("https://gtm.local", getDomainName())
        assertEquals("Dealer", PreferenceUtil.identityName)
        assertEquals(1, PreferenceUtil.getSloginStatus())
        // A fresh DataStoreUtil reading the raw key "spwd" sees the value set through the
        // property.
        assertEquals("secret", DataStoreUtil().readValue<String>("spwd").first())
    }

    @Test
    fun tokensJoinTypeAndValue() {
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.userToken = "oam-token"
        PreferenceUtil.suserToken = "staff-token"

        // The OAM token keeps the stored type's lower case, while the staff token gets "Bearer"
        // even though the type is "bearer".
        assertEquals("bearer oam-token", PreferenceUtil.getFullToken())
        assertEquals("Bearer staff-token", PreferenceUtil.getSfullToken())
    }

    @Test
    fun clearedValuesFollowEachMembersRule() {
        // A null set here reads back as an empty string for this member.
        PreferenceUtil.CRASH_DEVICE_MODEL = null
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.identityName = "Dealer"
        // clearIdentity empties identityName but leaves sType as it was.
        PreferenceUtil.clearIdentity()

        assertEquals("", PreferenceUtil.CRASH_DEVICE_MODEL)
        assertEquals("AAC", PreferenceUtil.sType)
        assertEquals(null, PreferenceUtil.identityName)
    }
}
