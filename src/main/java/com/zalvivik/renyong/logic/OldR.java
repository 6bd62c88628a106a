/*
 * Maps resource ids from an older build to ids in the running app. init reads public.xml from
 * assets into a table from id to type and name. get then looks that type and name up in the
 * current package. Until init has run, get returns every id unchanged.
 */
package com.zalvivik.renyong.logic;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.vivo.ad.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldR {
    public static Context mContext;
    static boolean init_once;
    static Map<Integer, Pair<String,String>> old_res;
    /**
     * Only the first call does any work, and later calls keep the first context. The application
     * context is used when there is one, otherwise the context passed in.
     */
    public static void init(Context ctx){
        if(init_once){
            return;
        }
        mContext = ctx.getApplicationContext();
        if(mContext == null){
            mContext = ctx;
        }
        old_res = new HashMap<>();
        load_old_res();
        init_once = true;
    }

    /**
     * Logs every loaded entry and then one sample lookup; it needs init first, because old_res is
     * null before that.
     */
    static void print_res(){
        for(Integer id : old_res.keySet()){
            Pair<String, String> _res = old_res.get(id);
            Log.e("OLD_RES","id = 0x" + Integer.toHexString(id) + " type = " + _res.first + " name = " + _res.second);
        }
        Log.e("OLD_RES", "id = 0x" + Integer.toHexString(get(R.style.Base_TextAppearance_AppCompat_Display1)));
    }

    /**
     * Matches a line such as <public type="string" name="title" id="0x7f0b0001" /> and captures
     * the type, the name and the hex digits after 0x.
     */
    static Pattern resLine = Pattern.compile("<public type=\"(.*?)\" name=\"(.*?)\" id=\"0x(.*?)\" />");
    static void load_old_res(){
        try {
            InputStream in = mContext.getAssets().open("public.xml");
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            while(true){
                String line = r.readLine();
                if(line == null){
                    break;
                }
                Matcher m = resLine.matcher(line);
                if(m.find()){
                    Pair p = new Pair<>(m.group(1),m.group(2));
                    // The key is the old id parsed as hex, and a later line with the same id
                    // replaces the earlier entry.
                    old_res.put(Integer.parseInt(m.group(3), 16), p);
                }
            }
            r.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns originID when init has not run, when the id is absent from public.xml, or when
     * getIdentifier finds nothing and returns 0.
     */
    public static int get(int originID){
        if(mContext == null){
            return originID;
        }
        Pair<String,String> _res = old_res.get(originID);
        if(_res == null){
            return originID;
        }
        int resID = mContext.getResources().getIdentifier(_res.second,_res.first,mContext.getPackageName());
        return resID != 0 ? resID : originID;
    }
}
