/*
 * Builds the data this app needs to fetch a WireGuard configuration and to probe connectivity: a
 * fixed set of package names, a persistent per-install random ID, the app's version code and a
 * shifted timestamp. loadRefreshConfig gathers these into a JSON object, encrypts it with Secret,
 * POSTs it to the given host on port 10808 and returns the decrypted reply. testConnection is
 * independent and reports round-trip time to a public endpoint that answers 204. All methods are
 * static, and they report failures by returning 0, empty, null or -1 rather than by throwing.
 */
package com.wireguard.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.android.support.network.SystemHttp;
import com.seldatec.base.utils.Secret;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class LoadConfig {

    private final static String TAG = "LoadConfig";

    /**
     * Builds a new mutable set on every call from one comma-separated literal, so callers may
     * modify their copy and repeated names would collapse; the context argument is not read.
     */
    public static Set<String> getDisallowApps(Context context) {
        return new HashSet<>(
                Arrays.asList("com.utorrent.client,hu.tagsoft.ttorrent.lite,com.fgrouptech.kickasstorrents,megabyte.dm,com.vuze.torrent.downloader,dwleee.torrentsearch,com.oidapps.bittorrent,com.delphicoder.flud,com.indris.yifytorrents,com.AndroidA.DroiDownloader,com.bittorrent.client,com.utorrent.client.pro,com.mobilityflow.torrent,com.bittorrent.client.pro,megabyte.tdm,com.teeonsoft.ztorrent,com.delphicoder.flud.paid,com.paolod.torrentsearch2,com.utorrent.web,com.akingi.torrent,com.vuze.android.remote,com.frostwire.android,com.gabordemko.torrnado,com.mobilityflow.tvp,org.transdroid.lite,bitking.torrent.downloader,com.DroiDownloader,tv.bitx.media,com.nebula.swift,com.brute.torrentolite,com.mobilityflow.torrent.prof,hu.bute.daai.amorg.drtorrent,com.epic.app.iTorrent,com.xunlei.downloadprovider".split(","))
        );
    }



    /**
     * Returns {firstInstallTime, versionCode}; on any lookup failure both entries are 0, so
     * callers cannot tell failure from real zeros.
     */
    private static long[] getInstallTimeAndVersionCode(Context context) {
        //获取包信息
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // API 28 and up reads the long version code; older releases fall back to the int
            // field, which widens to long.
            return new long[] { packageInfo.firstInstallTime, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode };
        } catch (Exception e) {
            e.printStackTrace();
            return new long[] { 0, 0 };
        }
    }

    /**
     * Returns an ID that stays stable across launches by storing it in ".android" under the app's
     * files directory. A missing directory, a read error or a failed create yields "", and an
     * empty file yields null from readLine.
     */
    private static String getUID(Context context) {
        String uid = "";
        File filesDir=context.getFilesDir();
        if(filesDir!=null){
            File filepath=new File(filesDir,".android");
            if(filepath.exists()){
                try {
                    BufferedReader reader
                            = new BufferedReader(
                            new InputStreamReader(new FileInputStream(new File(filesDir,".android"))));
                    uid = reader.readLine();
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    // If createNewFile returns false, nothing is written and "" is returned, so
                    // that call sends no ID.
                    if(filepath.createNewFile()){

                        // A random UUID with its dashes removed gives 32 hex characters.
                        uid = UUID.randomUUID().toString().replace("-","");

                        FileOutputStream out = new FileOutputStream(filepath);
                        out.write(uid.getBytes());
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return uid;
    }


    /**
     * Worked example: in a UTC+1 zone without DST, zoneOffset is 3600000 and the add is -(3600000
     * - 28800000) = +25200000 ms (7 h). The result is then 172800000 ms (two days) later still.
     */
    private static long getUTCTime() {
        Calendar cal = Calendar.getInstance();
        //取得时间偏移量：
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        //取得夏令时差：
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        //从本地时间里扣除这些差量，再加上8小时，即取得UTC+8时间：
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset - 28800000));

        //再加两天
        return cal.getTimeInMillis() + 1000 * 3600 * 24 * 2;
    }


    /**
     * Returns the decrypted server reply, or null if the POST returns null or any step throws,
     * including encryption, the request or decryption.
     */
    public static String loadRefreshConfig(Context context, String host) {
        try {
            Log.d(TAG,"从" + host + "获取新wireguard配置");
            long timestamp = LoadConfig.getUTCTime();
            // Plain HTTP on fixed port 10808; the host may be a name or an IPv4 literal.
            String url = String.format("http://%s:10808/config", host);
            long[] installTimeAndVersionCode = getInstallTimeAndVersionCode(context);

            JSONObject json = new JSONObject();

            json.put("uid", getUID(context));
            json.put("pn", context.getPackageName());
            json.put("it",0);
            // Index 1 is the version code; the install time at index 0 is not sent.
            json.put("vc",installTimeAndVersionCode[1]);
            json.put("rt", timestamp);



            // The whole JSON text is encrypted into the request body, and the reply is expected to
            // be in the same scheme, since it goes straight to Secret.decrypt.
            String resultdata = SystemHttp.INSTANCE.postJson(url,null,Secret.encrypt(json.toString()));

            if(resultdata!=null){
                Log.d(TAG,"从"+host+"获取新wireguard配置成功");
                return Secret.decrypt(resultdata);
            }else{
                Log.e(TAG,"从"+host+"获取新wireguard配置失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the milliseconds taken to get a response status, or -1 on a timeout, an exception or
     * an unexpected status.
     */
    public static long testConnection(){

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL("https", "www.google.com", "/generate_204");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Connection", "close");
            // Redirects are not followed, so a page that intercepts traffic shows up as a 3xx code
            // and the method returns -1.
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setUseCaches(false);

            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);

            urlConnection.connect();
            // The clock starts after connect(), so the time excludes the TCP and TLS setup and
            // covers only the request up to the status line.
            final long start = SystemClock.elapsedRealtime();
            int responseCode = urlConnection.getResponseCode();
            final long roundTripTime = SystemClock.elapsedRealtime() - start;

            // Accepts 204, or 200 with an explicitly empty body; a 200 with unknown length (-1) or
            // any body fails.
            if(responseCode == HttpURLConnection.HTTP_NO_CONTENT || (responseCode == HttpURLConnection.HTTP_OK && urlConnection.getContentLength() == 0)){
                Log.d("ESA","timeout -> " + roundTripTime + "ms");
                return roundTripTime;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return -1;
    }
}
