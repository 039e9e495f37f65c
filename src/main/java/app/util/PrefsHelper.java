/*
 * Static accessors for one private preferences file, DDKX, opened fresh by each method. Writers
 * commit synchronously and ignore the result, and several share keys. saveUser writes the account,
 * password and lastLoginTime that getLoginCache reads, plus the id that getUserId reads. Nickname,
 * picUrl, latitude and longitude can each be overwritten by a later save from another method, so
 * the last commit wins.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.ServiceWorker;
import app.model.UserProfile;

/**
 * 描述：首选项帮助类
 *      <p>管理 {@link SharedPreferences} 数据</p>
 */
//将一些用到的全局变量封装在这里去，便于直接对它们来进行访问
public class PrefsHelper {
    //返回一个SavedLogin对象
    //此类中存储了三个变量，可以通过调用者来进行访问三个变量的值
    public static SavedLogin getLoginCache(Context context) {
        //获取SharedPreferences对象
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);

        //将分别创建三个变量去接收这三个字符串，
        // 默认传入的是null
        String account = localSharedPreferences.getString("account", null);
        // Only account is checked, so password and lastLoginTime may still be null inside a
        // returned SavedLogin.
        String password = localSharedPreferences.getString("password", null);
        String lastLoginTime = localSharedPreferences.getString("lastLoginTime", null);
        // In Android, putString with a null value removes the key, so a saveUser call with a null
        // account clears it and this method then returns null.
        SavedLogin localSavedLogin;
        //判断帐号是否有值，没有则返回null
        if (account != null) {
            //在这里创建了SavedLogin对象，调用SavedLogin的构造器
            localSavedLogin = new SavedLogin(account, password, lastLoginTime);
        } else {
            localSavedLogin = null;
        }
        return localSavedLogin;
    }
    //简单的将位置存储进去
    public static void saveCurrLocation(Context context ,String currLocation){
        SharedPreferences localSharedPreferences
                = context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putString("currLocation",currLocation);
        // Stored under currLocation; no method in this class reads it back.
        localEditor.commit();
    }
    //将经度和纬度存储进去
    public static void saveLocation(Context context, String latitude,
                                String longitude) {
        //获取SharedPreferences对象
        //创建editor对象进行编辑
        SharedPreferences localSharedPreferences = context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        //将纬度和经度存储进去，
        localEditor.putString("latitude", latitude);
        // These are the same keys saveUser writes, so whichever call commits last decides the
        // stored coordinates.
        localEditor.putString("longitude", longitude);
        //将编辑存入
        localEditor.commit();
    }

    /**
     * Writes isFirst as false plus thirteen string fields from the worker in one commit. Any null
     * getter result removes that key instead of storing a value.
     */
    public static void saveUser(Context context, ServiceWorker serviceWorker) {
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        //将要保存的用户对象一个一个属性往里置入
        localEditor.putBoolean("isFirst", false);
        localEditor.putString("latitude", serviceWorker.getLatitude());
        localEditor.putString("longitude", serviceWorker.getLongitude());
        // This is the id that getUserId returns.
        localEditor.putString("id", serviceWorker.getId());
        localEditor.putString("account", serviceWorker.getAccount());
        localEditor.putString("nickname", serviceWorker.getNickname());
        localEditor.putString("password", serviceWorker.getPassword());
        localEditor.putString("picUrl", serviceWorker.getPicUrl());
        localEditor.putString("createTime", serviceWorker.getCreateTime());
        localEditor.putString("lastLoginTime", serviceWorker.getLastLoginTime());
        localEditor.putString("status", serviceWorker.getStatus());
        localEditor.putString("homemakingId", serviceWorker.getHomemakingId());
        localEditor.putString("homemaking", serviceWorker.getHomemaking());
        localEditor.putString("workerOrderCount", serviceWorker.getWorkerOrderCount());
        localEditor.commit();
    }
    //存储用户信息（昵称和URL）
    public static void saveUserProfile(Context context,
                                       UserProfile userProfile) {
        // Changes only nickname and picUrl, leaving the other keys written by saveUser as they
        // are.
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        //昵称和URL为传入的
        localEditor.putString("nickname", userProfile.getNickname());
        localEditor.putString("picUrl", userProfile.getPicUrl());
        localEditor.commit();
    }

    /**
     * Stored under the lowercase key intformstate; nothing in this class reads it.
     */
    public static void saveIntFormState(Context context,boolean formState){
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();

        localEditor.putBoolean("intformstate",formState);
        localEditor.commit();
    }

    /**
     * Null when no id has been saved, or when saveUser last ran with a null id.
     */
    public static String getUserId(Context context){
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        return localSharedPreferences.getString("id", null);
    }

    /**
     * Stored under serviceType; not read back in this class.
     */
    public static void saveServiceType(Context context,String service){
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();

        localEditor.putString("serviceType",service);
        localEditor.commit();
    }

    /**
     * Narrower than saveUserProfile: only the nickname key changes, so the stored picture URL
     * stays as it was.
     */
    public static void saveNickname(Context context,
                                    UserProfile userProfile) {
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putString("nickname", userProfile.getNickname());
        localEditor.commit();
    }

    public static void saveGuide(Context context, boolean isGuide){
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putBoolean("guide", isGuide);
        localEditor.commit();
    }

    /**
     * Reads guide with true as the fallback, so the result stays true until saveGuide(context,
     * false) has been committed.
     */
    public static boolean isGuide(Context context){
        //默认值为true
        SharedPreferences localSharedPreferences =
                context.getSharedPreferences("DDKX", Context.MODE_PRIVATE);
        return localSharedPreferences.getBoolean("guide", true);
    }

    //缓存登陆类
    //创建三个属性
    public static class SavedLogin {

        /**
         * Read-only snapshot of the three login values; nothing is written back to preferences
         * through it.
         */
        private String account;
        private String lastLoginTime;
        private String password;

        /**
         * Parameter order is account, password, lastLoginTime, which differs from the field order;
         * getLoginCache passes them in this order.
         */
        public SavedLogin(String account, String password, String lastLoginTime) {

            this.account = account;
            this.password = password;
            this.lastLoginTime = lastLoginTime;
        }

        public String getLastLoginTime() {
            return this.lastLoginTime;
        }

        public String getAccount() {
            return this.account;
        }

        public String getPassword() {
            return this.password;
        }
    }
}
