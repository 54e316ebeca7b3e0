/*
 * Keeps a JSON list of language settings in a text file under the app's internal files directory
 * and picks the entry for the stored locale. writeLanguageFile replaces the file's contents,
 * readLanguageFile returns them as one string, loadLanguageList parses that string into beans, and
 * getCurrentLanguage chains the read and parse before matching the preferred code. Failures are
 * printed rather than thrown, so callers get empty or null results instead of exceptions.
 */
package com.galdarix.mainlib.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.bean.LanguageDataBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class LanguageSaveUtils {


    /**
     * Resolved once when the class loads, so the utility library must already hold the application
     * instance by then.
     */
    public static final String languageFilePath = Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + "gtm_language.txt";

    /**
     * 获取语言列表中的默认语言配置
     */
    public static LanguageDataBean getCurrentLanguage() {
        // An unset or empty preference counts as "en".
        String currentLanguage = TextUtils.isEmpty(PreferenceUtil.getLocalLan()) ? "en" : PreferenceUtil.getLocalLan();
        List<LanguageDataBean> mLanguageList = loadLanguageList();
        // No stored list yields null, while a list without the code yields a fresh empty bean
        // below, so callers must handle both.
        if (mLanguageList == null || mLanguageList.isEmpty()) {
            return null;
        }

        LanguageDataBean languageData = new LanguageDataBean();
        for (int i = 0; i < mLanguageList.size(); i++) {
            if (TextUtils.equals(currentLanguage, mLanguageList.get(i).getLanguageCode())) {
                languageData = mLanguageList.get(i);
                break;
            }
        }
        return languageData;
    }

    /**
     * 根据语言类型，获取语言配置
     *
     * @param mLanguageList 语言列表
     * @param languageType  要查询的语言
     */
    public static LanguageDataBean getLanguageByCode(List<LanguageDataBean> mLanguageList, String languageType) {
        if (mLanguageList == null || mLanguageList.isEmpty()) {
            return null;
        }

        LanguageDataBean languageData = new LanguageDataBean();
        for (int i = 0; i < mLanguageList.size(); i++) {
            // Uses equals on the argument, so a null languageType throws once the list is
            // non-empty; for codes "en" and "zh" and type "fr", nothing matches and the empty bean
            // is returned.
            if (languageType.equals(mLanguageList.get(i).getLanguageCode())) {
                languageData = mLanguageList.get(i);
                break;
            }
        }
        return languageData;
    }


    /**
     * 读取文件，并获取返回的bean
     */
    public static List<LanguageDataBean> loadLanguageList() {
        List<LanguageDataBean> languageList = new ArrayList<>();
        try {
            String languageJsonString = readLanguageFile();
            // A missing or empty file leaves the empty list, and a parse failure is caught and
            // also leaves it.
            if (!TextUtils.isEmpty(languageJsonString)) {
                languageList = JSON.parseArray(languageJsonString, LanguageDataBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languageList;
    }


    /**
     * 从程序运行目录下读取语言列表文本文件，读取失败时返回null。
     */
    public static String readLanguageFile() {
        StringBuilder languageString = new StringBuilder();
        File filename = new File(languageFilePath);
        // A missing file gives an empty string, while a read error gives null.
        if (filename.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(filename);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine strips line terminators, so lines are joined with nothing
                        // between them.
                        languageString.append(line);
                    }
                } finally {
                    reader.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return languageString.toString();
    }


    public static void writeLanguageFile(String languageDatas) {
        // 每次覆盖写入（原文件会删除）
        try {
            File file = new File(languageFilePath);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // Opening the stream truncates existing content; a null argument or write error is
            // caught and only printed.
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                outStream.write(languageDatas.getBytes());
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
