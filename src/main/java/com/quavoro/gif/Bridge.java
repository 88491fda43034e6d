/*
 * Shares a GIF from a Unity game through Android share intents and reports each outcome back to
 * Unity by messaging the AndroidShareManager game object. The Facebook path uploads the file on an
 * AsyncTask and reads a status and an id from the JSON reply. It builds a link from that id and
 * sends the link as plain text to the Facebook app. The Twitter path runs synchronously and
 * attaches the file itself as an image/gif stream to the first matching activity. Both report
 * failure code "1" when no suitable app is found, and Facebook reports "2" for upload, parsing or
 * non-200 status failures.
 */
package com.quavoro.gif;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Bridge {
    private static final String TAG = "SA.Gif";

    /**
     * Every callback targets this Unity game object, and UnitySendMessage finds it and the four
     * method names below by string, so they must match the Unity side exactly.
     */
    private static final String SOCIALGIF_LISTENER_OBJECT = "AndroidShareManager";
    private static final String SOCIALGIF_LISTENER_FACEBOOK_SUCCESS = "OnFacebookPostSuccess";
    private static final String SOCIALGIF_LISTENER_FACEBOOK_FAIL = "OnFacebookPostFailed";
    private static final String SOCIALGIF_LISTENER_TWITTER_SUCCESS = "OnTwitterPostSuccess";
    private static final String SOCIALGIF_LISTENER_TWITTER_FAIL = "OnTwitterPostFailed";

    private static final String SERVER_URL = "https://upload.giphy.com/v1/gifs";
    private static final String SHARE_URL = "http://giphy.com/gifs/";
    /**
     * Compared with meta.status inside the JSON reply, not with the HTTP code of the connection.
     */
    private static final int STATUS_OK = 200;

    /**
     * Returns at once, so results reach Unity only through the success or fail callbacks, and the
     * success callback carries the uploaded gif id.
     */
    public static void FacebookShare(final String message, final String path, final String giphyApiKey) {
        Log.d(TAG, "Facebook Share starting with Message: " + message + " Gif file: " + path);

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    File img = new File(path);
                    // When the gif.upload.url system property is set, it replaces SERVER_URL as
                    // the upload target; the key goes as a form field and the file as the part
                    // named file.
                    MultipartHttpRequest request = new MultipartHttpRequest(System.getProperty("gif.upload.url", SERVER_URL), "UTF-8");
                    request.addFormField("api_key", giphyApiKey);
                    request.addFilePart("file", img);

                    // Any IOException from building or sending the request lands in the outer
                    // catch and is reported as code 2.
                    String response = request.finish();
                    try {
                        JSONObject responseJson = new JSONObject(response);
                        // A reply without meta, status or msg throws JSONException, which the
                        // inner catch reports as code 2.
                        int status = responseJson.getJSONObject("meta").getInt("status");
                        String msg = responseJson.getJSONObject("meta").getString("msg");

                        Log.d(TAG, "Response Status: " + status + " Response Message: " + msg);

                        if (status == STATUS_OK){
                            String gifId = responseJson.getJSONObject("data").getString("id");
                            // For example, an id of abc123 yields SHARE_URL followed by abc123.
                            String linkToShare = SHARE_URL + gifId;
                            Log.d(TAG, "Link to share: " + linkToShare);

                            boolean found = false;
                            Intent facebookIntent = new Intent();
                            facebookIntent.setAction(Intent.ACTION_SEND);
                            facebookIntent.setType("text/plain");

                            // Any activity taking plain-text ACTION_SEND is listed, but on a
                            // Facebook match the intent is pinned to a fixed composer class, not
                            // the matched activity's own class.
                            final List<ResolveInfo> matches = UnityPlayer.currentActivity.getPackageManager().queryIntentActivities(facebookIntent, 0);
                            for (final ResolveInfo info : matches) {
                                if (info.activityInfo.packageName.startsWith("com.facebook.katana")) {
                                    found = true;
                                    facebookIntent.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
                                    facebookIntent.putExtra(Intent.EXTRA_TEXT, linkToShare);
                                    UnityPlayer.currentActivity.startActivity(facebookIntent);

                                    // Success is sent as soon as startActivity returns, before the
                                    // user posts anything.
                                    UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_FACEBOOK_SUCCESS, gifId);
                                    break;
                                }
                            }
                            if (!found){
                                // Code 1 means the upload succeeded but no Facebook app accepted
                                // the share intent.
                                UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_FACEBOOK_FAIL, "1");
                            }
                        }else{
                            UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_FACEBOOK_FAIL, "2");
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "Server Response parsing error: " + e.getMessage());
                        UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_FACEBOOK_FAIL, "2");
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    Log.d(TAG, "HttpsURLConnection Error: " + e.getMessage());
                    UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_FACEBOOK_FAIL, "2");
                    e.printStackTrace();
                }
                return null;
            }
        };
        // doInBackground returns null and there is no onPostExecute, so the messages sent from the
        // background thread are the only result.
        task.execute(null, null, null);
    }

    /**
     * Attaches the gif by file Uri under EXTRA_STREAM with read permission granted, and sends the
     * message as EXTRA_TEXT.
     */
    public static void TwitterShare(String message, String path) {
        Log.d(TAG, "Twitter Share starting with Message: " + message + " Gif file: " + path);

        File img = new File(path);
        Uri uri = Uri.fromFile(img);

        Intent twitterIntent = new Intent();
        twitterIntent.setAction(Intent.ACTION_SEND);
        twitterIntent.setType("image/gif");
        twitterIntent.putExtra(Intent.EXTRA_TEXT, message);
        twitterIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        twitterIntent.putExtra(Intent.EXTRA_STREAM, uri);

        boolean found = false;
        final List<ResolveInfo> matches = UnityPlayer.currentActivity.getPackageManager().queryIntentActivities(twitterIntent, 0);
        for (final ResolveInfo info : matches) {
            // A case-insensitive match on "twi" in either the package or the activity class name,
            // so the first such activity in query order wins.
            if (info.activityInfo.packageName.toLowerCase().contains("twi") || info.activityInfo.name.toLowerCase().contains("twi")) {
                found = true;

                final ActivityInfo activity = info.activityInfo;
                final ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);

                // Lollipop and later open the share as a new document, while older versions get a
                // fresh, cleared task; the flags are added only once because the loop breaks after
                // the first match.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                }else{
                    twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

                twitterIntent.setComponent(name);
                UnityPlayer.currentActivity.startActivity(twitterIntent);
                // Echoes the file path, unlike the Facebook callback, which sends the gif id.
                UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_TWITTER_SUCCESS, path);
                break;
            }
        }
        if (!found){
            UnityPlayer.UnitySendMessage(SOCIALGIF_LISTENER_OBJECT, SOCIALGIF_LISTENER_TWITTER_FAIL, "1");
        }
    }
}
