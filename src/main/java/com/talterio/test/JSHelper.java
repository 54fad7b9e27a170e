package com.talterio.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.cjt2325.cameralibrary.VideoCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

//和JavaScript交互的辅助类
public class JSHelper {
    private static final String TAG = "JSHelper";

    /**
     * Opens the print screen, not a general activity; options must be a JSON string, and null
     * options throws a NullPointerException.
     */
    public static void startActivity(Activity ctx, String options) {
        onToPrint(ctx, options);
    }

    @SuppressLint("CheckResult")
    public static void startVideoActivity(Activity ctx, int videoMaxSecond){
        Intent intent = new Intent(ctx,VideoCameraActivity.class);
        intent.putExtra("videoMaxSecond",videoMaxSecond);
        ctx.startActivityForResult(intent,909);
    }

    @SuppressLint("CheckResult")
    private static void onToPrint(Activity ctx, String options) {
        String qrcodeInfo = "";
        String title = "";
        String name = "";
        String person = "";
        String amount = "";
        String date = "";
        String printDate = "";
        String shownName = "";
        String macAddress = "";
        String type = "";
        String supplier = "";
        String expire = "";
        String expiration = "";
        String num = "";
        try {
            // On a JSONException, keys read before the failing one keep their values, the rest
            // stay empty, and the print screen is still launched unless num was not read.
            JSONObject obj = new JSONObject(options);
            shownName = obj.getString("shownName");
            macAddress = obj.getString("macAddress");
            printDate = obj.getString("printDate");
            title = obj.getString("title");
            qrcodeInfo = obj.getString("qrcodeInfo");
            person = obj.getString("person");
            name = obj.getString("name");
            amount = obj.getString("amount");

            date = obj.getString("date");
            type = obj.getString("type");
            num = obj.getString("num");
            // Type "1" carries supplier and expire, type "2" supplier and expiration; any other
            // type carries neither.
            if (type.equals("1")) {
                supplier = obj.getString("supplier");
                expire = obj.getString("expire");
            } else if (type.equals("2")) {
                supplier = obj.getString("supplier");
                expiration = obj.getString("expiration");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (num.isEmpty()) {
                return;
            }
        }
        Intent intent = new Intent(ctx, StartPrintActivity.class);

        intent.putExtra("shownName", shownName);
        intent.putExtra("macAddress", macAddress);
        intent.putExtra("printDate", printDate);
        intent.putExtra("title", title);
        intent.putExtra("qrcodeInfo", qrcodeInfo);
        intent.putExtra("person", person);
        intent.putExtra("name", name);
        intent.putExtra("amount", amount);
        intent.putExtra("date", date);
        intent.putExtra("type", type);
        // num travels as a string and StartPrintActivity parses it with Integer.parseInt, so an
        // empty or non-numeric value fails there.
        intent.putExtra("num", num);
        if (type.equals("1")) {
            intent.putExtra("supplier", supplier);
            intent.putExtra("expire", expire);
        } else if (type.equals("2")) {
            intent.putExtra("supplier", supplier);
            intent.putExtra("expiration", expiration);
        }
        // Same request code 909 as the video screen, so the caller cannot tell the two results
        // apart by code alone.
        ctx.startActivityForResult(intent, 909);
    }

}
