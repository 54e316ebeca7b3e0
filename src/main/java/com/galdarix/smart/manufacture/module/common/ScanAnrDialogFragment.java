/*
 * Dialog fragment that inflates scan_anr. Tapping its tv_scan_anr view sends a JSON object whose
 * "result" is the timeout string back through the bridge held by MyJSApiPlugin's companion. A
 * JSONException while building that object is only logged, and the tap itself does not dismiss the
 * dialog.
 */
package com.galdarix.smart.manufacture.module.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.mpaas.MyJSApiPlugin;

public class ScanAnrDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_anr, container, false);
        view.findViewById(R.id.tv_scan_anr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject result = new JSONObject();
                try {
                    result.put("result", getString(R.string.timeout));
                    MyJSApiPlugin.Companion.getMContext().sendBridgeResult(result);
                } catch (JSONException e) {
                    LogUtil.logMessage("e:" + e.getMessage());
                }

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be set before the view is created, since getArguments() returns null
        // otherwise and this call would throw.
        getArguments().getString("tittle");
        super.onViewCreated(view, savedInstanceState);
    }
}
