/*
 * Shows the activity_show_pic layout. If the launching intent carries a Person parcelable under
 * the key "data", it toasts the person's name and description joined by a dash. Every lifecycle
 * callback is traced. LaunchManager.onTracePage marks page events, and
 * PageManger.onTracePageBegin/onTracePageEnd bracket each super call so the framework work falls
 * between the two marks.
 */
package com.galdarix.smart.manufacture.module.camera;

import android.app.Activity;
import android.os.Bundle;

import com.efs.sdk.launch.LaunchManager;
import com.galdarix.baselib.widget.camera.util.Person;
import com.galdarix.mainlib.utils.ToastUtil;
import com.galdarix.smart.manufacture.R;
import com.umeng.pagesdk.PageManger;

public class ShowPic1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Traced before super.onCreate so the launch mark comes before any framework or layout
        // work in this method.
        LaunchManager.onTracePage(ShowPic1Activity.this,"page_onCreate",true);
       PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        Person person = getIntent().getParcelableExtra("data", Person.class);
        // A missing extra yields null here, and then no toast is shown.
        if (person != null) {
            ToastUtil.showToast(this, "person" + person.getName() + "-" + person.getDescription());
        }
        PageManger.onTracePageEnd(this,"onCreate",true);
    }

    @Override
    protected void onPause() {
        //Umeng统计
        PageManger.onTracePageBegin(this,"onPause",true);
        super.onPause();
        PageManger.onTracePageEnd(this,"onPause",true);

    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(ShowPic1Activity.this,"page_onReStart",true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        //Umeng统计
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume();
        PageManger.onTracePageEnd(this,"onResume",true);

        // Unlike the other page marks, this one passes false, and it runs only after the resume
        // bracket has closed.
        LaunchManager.onTracePage(ShowPic1Activity.this,"page_onResume",false);
    }

    @Override
    protected void onStart() {
        //EFS 遥测
        LaunchManager.onTracePage(ShowPic1Activity.this,"page_onStart",true);

        //Umeng统计
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart();
        PageManger.onTracePageEnd(this,"onStart",true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(ShowPic1Activity.this,"page_onStop",true);
        super.onStop();
    }


}
