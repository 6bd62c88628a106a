/*
 * Holds shared switches and asset names for the policy screens, and builds policy text from an
 * asset file. Each line of the file has its {us}, {email}, {address} and {QQ} placeholders
 * replaced by the given values. Text from .txt files is then turned into HTML.
 */
package com.zalvivik.renyong;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CpConsts {
    public static boolean style_dialog = true;
    public static boolean debug = false;


    public static String xml_path_1 = "privacy_tv.html";
    public static String xml_path_2 = "service_policy_tv.html";
    public static String xml_path_3 = "user.html";
    public static boolean[] textZoomCfg = new boolean[]{false, false, true};

    private static final String Tag = CpConsts.class.getSimpleName();
    public static String getPrivacyText(Context context, String file, String us, String qqmail, String qq, String address) {
        StringBuilder buf = new StringBuilder();
            try {
                InputStream stream = context.getAssets().open(file);
                BufferedReader in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String str;
                // Each line gets its '\n' back after replacement, so the result ends with a
                // newline. No argument may be null, since String.replace throws on null. If the
                // asset can't be opened, the IOException is caught and an empty string is
                // returned.
                while ((str = in.readLine()) != null) {
                    str = str.replace("{us}", us).replace("{email}", qqmail).replace("{address}", address).replace("{QQ}", qq);
                    buf.append(str);
                    buf.append('\n');
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        // Only .txt files are turned into HTML, with newlines as <br> and spaces as &nbsp;. Other
        // files are returned as read.
        if(file.endsWith(".txt")){
            // For example, the .txt line "Mail {email}" with qqmail "a@b" becomes
            // "Mail&nbsp;a@b<br>".
            return buf.toString().replace("\n", "<br>").replace(" ", "&nbsp;");
        }
        return buf.toString();
    }

}
