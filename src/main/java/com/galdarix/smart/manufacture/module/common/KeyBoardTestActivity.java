/*
 * Test screen for an amount input tied to a keyboard view in its own layout. onCreate binds the
 * layout, attaches the keyboard and scroll views to the input's edit field, and registers a focus
 * listener. When the field gains focus, the listener restyles the keyboard's confirm key. The
 * lifecycle callbacks carry the same LaunchManager and PageManger tracing marks, with the
 * begin/end pair around each super call.
 */
package com.galdarix.smart.manufacture.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.antui.R;
import com.alipay.mobile.antui.amount.AUAmountEditText;
import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.base.BaseToolbarActivity;
import com.galdarix.smart.manufacture.databinding.ActivityKeyBoardTestBinding;
import com.umeng.pagesdk.PageManger;

public class KeyBoardTestActivity extends BaseToolbarActivity {

    private ActivityKeyBoardTestBinding binding;

    /**
     * On every focus gain, the confirm key is looked up through the window's decor view using the
     * ID from the antui R imported here. It is then sized to 19 (setTextSize(float) uses sp) and
     * given the shared confirm string. Losing focus changes nothing, so the key keeps this styling
     * afterwards.
     */
    private void onAmountFocusChanged(View view, boolean hasFocus){
        if(hasFocus){
            ((TextView)getWindow().getDecorView().findViewById(R.id.au_key_confirm)).setTextSize(19);
            ((TextView)getWindow().getDecorView().findViewById(R.id.au_key_confirm)).setText(com.galdarix.mainlib.R.string.txt_confirm);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(KeyBoardTestActivity.this,"page_onCreate",true);

        //Umeng统计
        PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState);
        binding = ActivityKeyBoardTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AUAmountEditText editText = binding.amountInput1.getEditLayout();
        // Links the edit field to the binding's keyboard and scroll views before the focus
        // listener is added.
        editText.setKeyBoardView(binding.keyboard,binding.scroll);
        // 设置焦点发生变化的监听器
        binding.amountInput1.getEditLayout().addOnFocusChangeListeners((view,hasFocus)->{
            onAmountFocusChanged(view,hasFocus);
        });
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
        //EFS 遥测
        LaunchManager.onTracePage(KeyBoardTestActivity.this,"page_onReStart",true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        //Umeng统计
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume();
        PageManger.onTracePageEnd(this,"onResume",true);

        LaunchManager.onTracePage(KeyBoardTestActivity.this,"page_onResume",false);
    }

    @Override
    protected void onStart() {
        //EFS 遥测
        LaunchManager.onTracePage(KeyBoardTestActivity.this,"page_onStart",true);

        //Umeng统计
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart();
        PageManger.onTracePageEnd(this,"onStart",true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(KeyBoardTestActivity.this,"page_onStop",true);
        super.onStop();
    }
}
