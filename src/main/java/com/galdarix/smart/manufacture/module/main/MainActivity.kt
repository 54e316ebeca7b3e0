/*
 * Hosts two pages, a home fragment and a me fragment, in a ViewPager kept in step with a two-item
 * bottom bar, so a tap on a tab or a swipe on a page moves the other to the same index. onCreate
 * builds the binding first because both listeners reach the views through it, then asks
 * MainViewModel for the user info, whose observer stores the result and broadcasts it over
 * EventBus. The activity stays registered on EventBus for its whole life so that a token-error
 * event can sign the user out and open login. Back must be pressed twice within two seconds to end
 * the process.
 */
package com.galdarix.smart.manufacture.module.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.event.OnTokenErrorEvent
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityMainBinding
import com.galdarix.smart.manufacture.entity.UserInfoBean
import com.galdarix.smart.manufacture.event.RefreshUserInfoEvent
import com.galdarix.smart.manufacture.module.main.viewmodel.MainViewModel
import com.galdarix.smart.manufacture.module.mine.MineFragment
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.utils.AppUtil

import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The shell of OAM users: a bottom bar over two pages, home and me. The user info fetched on
 * creation replaces the stored user and is posted to the pages as a RefreshUserInfoEvent. Opened
 * with a program id, it also starts that program.
 */
@Route(path = "/app/activity/MainActivity")
class MainActivity : BaseToolbarActivity() {
    /**
     * Set in onCreate before any listener or page can read it.
     */
    private lateinit var activityMainBinding: ActivityMainBinding
    /**
     * Indexed by page position; the adapter and the bottom bar both rely on home at 0 and me at 1,
     * matching the order the tabs are added.
     */
    private val mFragments = mutableListOf<BaseFragment>()
    /**
     * Time of the last back press that showed the exit toast, on the elapsedRealtime clock; 0
     * until the first press.
     */
    private var firstPressTime = 0L
    private lateinit var mainViewModel: MainViewModel

    private fun initBottomNavBar(mBottomNavigationBar: BottomNavigationBar) {
        mBottomNavigationBar
            .addItem(
                BottomNavigationItem(R.drawable.ic_home_act, getString(R.string.txt_home))
                    .setInactiveIcon(getDrawable(R.drawable.ic_home_inact))
            )
            .addItem(
                BottomNavigationItem(R.drawable.ic_mine_act, getString(R.string.txt_me))
                    .setInactiveIcon(getDrawable(R.drawable.ic_mine_inact))
            )
            .setFirstSelectedPosition(0)
            .setBarBackgroundColor(R.color.white)
            .setMode(BottomNavigationBar.MODE_FIXED)
            .initialise()
        // Jumps without animation, so a tap on the second tab lands directly on page 1.
        mBottomNavigationBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                activityMainBinding.viewPager.setCurrentItem(position, false)
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })
    }

    private fun initViewPager(mViewPager: ViewPager) {
        mFragments.add(HomeFragment.newInstance())
        mFragments.add(MineFragment.newInstance())
        // With two pages, a limit of 2 keeps both fragments attached while the other one is shown.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Mirrors a swipe back onto the bar so the highlighted tab matches the page.
                activityMainBinding.bottomNavigationBar.selectTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Starts the program named by the launching intent, as HomeFragment starts a tapped app.
     * Nothing happens when the intent names none.
     */
    private fun startProgram(intent: Intent) {
        val programId = intent.getStringExtra(EXTRA_PROGRAM_ID)
        if (TextUtils.isEmpty(programId)) return
        val userToken = PreferenceUtil.userToken
        // The token and language are read at call time; a missing language falls back to English.
        val localLan = PreferenceUtil.localLan ?: "en"
        MPassHelper.startApp(programId, MPassHelper.generateParams(userToken, localLan, programId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)
        hideTitleBar(true)
        EventBus.getDefault().register(this)
        // NewInstanceFactory builds a new MainViewModel on every onCreate and it is not held in
        // the activity's ViewModelStore, so a recreated activity requests the user info again.
        mainViewModel = ViewModelProvider.NewInstanceFactory().create(MainViewModel::class.java)
        initViewPager(activityMainBinding.viewPager)
        initBottomNavBar(activityMainBinding.bottomNavigationBar)
        // Observing with this activity as owner ties the subscription to its lifecycle;
        // reqUserInfoObserver is already set here because property initializers run in the
        // constructor, before onCreate.
        mainViewModel.loadMainData().observe(this, reqUserInfoObserver)
        // Runs last, after the pages exist; a plain start carries no program id, so this returns
        // without doing anything.
        startProgram(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the bus stops delivering token errors to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within two seconds of the first leaves the app.
            if (SystemClock.elapsedRealtime() - firstPressTime < 2000) {
                clearTask()
                Process.killProcess(Process.myPid())
                exitProcess(1)
            } else {
                // Example: a press at 10,000 ms stores 10,000; a press at 11,500 is 1,500 later
                // and exits, while one at 12,500 is 2,500 later, lands here again and restarts the
                // window.
                firstPressTime = SystemClock.elapsedRealtime()
                ToastUtil.showToast(this, getString(R.string.toast_exit_app_tips))
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the poster finishes its own work before the logout runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTokenError(event: OnTokenErrorEvent) {
        // Credentials are cleared before the login screen opens, so login starts with no stored
        // token.
        AppUtil.logout(this)
        clearTask()
        AppUtil.navigateToLogin()
    }

    private val reqUserInfoObserver = Observer<ApiResult<*>> {
        // A failed request or null data leaves the stored user and the pages as they were.
        if (it.isSuccess) {
            val info = it.data as UserInfoBean?
            if (info != null) {
                val out = info.convertToLocalInfo()
                // The same converted object goes both to the database and to the pages'
                // subscribers.
                AppDb.getInstance().userDao().updateUser(out)
                EventBus.getDefault().post(RefreshUserInfoEvent(out))
            }
        }
    }

    companion object {
        private const val EXTRA_PROGRAM_ID = "program_id"

        @JvmStatic
        fun start(context: Context) {
            // No program id is put, so the new activity only shows its pages.
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Opens the shell and, from it, the program programId.
         */
        @JvmStatic
        fun startWithProgram(activity: Activity, programId: String, fromReg: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(EXTRA_PROGRAM_ID, programId)
            intent.putExtra("from_reg", fromReg)
            activity.startActivity(intent)
        }
    }
}
