/*
 * Maps the app's short language codes to display names, Locale objects and list positions, and
 * sorts phone strings by their last two characters. getLanguageList builds the selectable entries
 * through createLanguage, and indexOfLanguage finds a code's position in such a list. toLocale and
 * setLanguageText each translate a code on their own, and both fall back to English for an empty
 * or unlisted code. The phone helpers share no state with the language helpers and test only
 * string suffixes.
 */
package com.galdarix.mainlib.app.language;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.galdarix.mainlib.R;
import com.galdarix.mainlib.bean.LocalLanguage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class LanguageType {
    /**
     * The display name is looked up in resources at call time, so it follows the locale the
     * context has at that moment; a list built before a language change keeps the old names.
     */
    private static LocalLanguage createLanguage(Context context,
                                                String lanCode,
                                                int nameResId) {
        LocalLanguage localLanguage = new LocalLanguage();
        localLanguage.setLan(lanCode);
        localLanguage.setLanName(context.getResources().getString(nameResId));
        return localLanguage;
    }

    /**
     * Entries come in a fixed order that indexOfLanguage positions refer to: en is 0, fil 1, id 2,
     * mt 3, th 4, vi 5, ar 6, zh 7. The raw List holds only LocalLanguage objects.
     */
    public static List getLanguageList(Context context) {
        List list = new ArrayList();
        list.add(createLanguage(context, "en", R.string.txt_english));
        list.add(createLanguage(context, "fil", R.string.txt_lan_filipino));
        list.add(createLanguage(context, "id", R.string.txt_lan_indonesian));
        list.add(createLanguage(context, "mt", R.string.txt_lan_malaysia));
        list.add(createLanguage(context, "th", R.string.txt_lan_thailand));
        list.add(createLanguage(context, "vi", R.string.txt_lan_vietnam));
        list.add(createLanguage(context, "ar", R.string.txt_lan_arabic));
        list.add(createLanguage(context, "zh", R.string.txt_lan_chinese));
        return list;
    }

    /**
     * Empty, null and unlisted codes all yield English, so a caller always gets a usable Locale.
     * Three app codes differ from the tag passed on: mt becomes ms, id becomes in, and fil becomes
     * phi.
     */
    public static Locale toLocale(String lan) {
        if (TextUtils.isEmpty(lan)) {
            return new Locale("en", Locale.ENGLISH.getCountry());
        } else {
            switch (lan) {
                case "en":
                    return new Locale("en", Locale.ENGLISH.getCountry());
                case "vi":
                    return new Locale("vi");
                case "mt":
                    return new Locale("ms");
                case "zh":
                    return new Locale("zh");
                case "id":
                    return new Locale("in");
                case "th":
                    return new Locale("th");
                case "fil":
                    return new Locale("phi");
                case "ar":
                    return new Locale("ar");
                default:
                    return new Locale("en", Locale.ENGLISH.getCountry());
            }
        }
    }

    /**
     * Matches the end of the string, not its start. For example, a string ending in "63" is true
     * here and in isOverseasNumber, while one ending in "84" is true here and false there. Null or
     * empty gives false.
     */
    public static boolean isVietnamOrMalaysiaOrIndonesiaOrPhilippinesNumber(String customerTelephone) {
        return !TextUtils.isEmpty(customerTelephone) && (
                customerTelephone.endsWith("84") ||
                        customerTelephone.endsWith("60") ||
                        customerTelephone.endsWith("62") ||
                        customerTelephone.endsWith("63"));
    }

    public static boolean isVietnamNumber(String customerTelephone) {
        return !TextUtils.isEmpty(customerTelephone) && customerTelephone.endsWith("84");
    }

    /**
     * Shares three suffixes with the method above, adds "86" and "66", and leaves out "84".
     */
    public static boolean isOverseasNumber(String customerTelephone) {
        if (TextUtils.isEmpty(customerTelephone)) {
            return false;
        }
        return customerTelephone.endsWith("60") ||
                customerTelephone.endsWith("62") ||
                customerTelephone.endsWith("63") ||
                customerTelephone.endsWith("86") ||
                customerTelephone.endsWith("66");
    }

    /**
     * Counts positions while walking the list and returns the first one whose code equals lan;
     * with the order from getLanguageList, "th" gives 4. Null, empty, no match and a match at the
     * front all return 0, so an unknown "fr" selects the same row as "en". Every element must be a
     * LocalLanguage or the cast throws.
     */
    public static int indexOfLanguage(List list, String lan) {
        if (list != null && !list.isEmpty()) {
            int position = 0;
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                LocalLanguage itemLan = (LocalLanguage) iterator.next();
                if (TextUtils.equals(itemLan.getLan(), lan)) {
                    return position;
                }
                position++;
            }
        }
        return 0;
    }

    /**
     * Uses the same codes and the same English fallback as toLocale, so the label and the Locale
     * for one code agree.
     */
    public static void setLanguageText(String lan, TextView textView) {
        if (TextUtils.isEmpty(lan)) {
            textView.setText(R.string.txt_english);
        } else {
            switch (lan) {
                case "en":
                    textView.setText(R.string.txt_english);
                    break;
                case "vi":
                    textView.setText(R.string.txt_lan_vietnam);
                    break;
                case "zh":
                    textView.setText(R.string.txt_lan_chinese);
                    break;
                case "id":
                    textView.setText(R.string.txt_lan_indonesian);
                    break;
                case "mt":
                    textView.setText(R.string.txt_lan_malaysia);
                    break;
                case "th":
                    textView.setText(R.string.txt_lan_thailand);
                    break;
                case "fil":
                    textView.setText(R.string.txt_lan_filipino);
                    break;
                case "ar":
                    textView.setText(R.string.txt_lan_arabic);
                    break;
                default:
                    textView.setText(R.string.txt_english);
                    break;
            }
        }

    }

    /**
     * Returns "Y" only when the string ends with "62"; null and empty give "N".
     */
    public static String getIndonesiaFlag(String phone){
        if (!TextUtils.isEmpty(phone) && phone.endsWith("62")) {
            return "Y";
        }else{
            return "N";
        }
    }
}
