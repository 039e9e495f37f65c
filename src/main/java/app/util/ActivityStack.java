/*
 * Process-wide singleton stack of registered activities: entries are pushed when added, found or
 * finished by class, and popped in bulk by finishAll. Finishing one activity by class leaves its
 * entry on the stack until removeActivity is called with it.
 */
package app.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 描述：Activity 管理堆栈。
 */
//对Activity管理到一个任务栈中
public class ActivityStack {
    private static ActivityStack instance;
    //使用Stack<Activity>在任务栈中管理Activity
    private Stack<Activity> activities = new Stack<>();
    //单例模式
    private ActivityStack() {

    }
    //如果实例为空,则创建一个实例
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }
    //将Activity添加进行栈中
    public void addActivity(Activity activity) {
        activities.push(activity);
    }
    //判断Activity是否存在并处于没有结束的状态
    //存在且正常将其进行结束
    //判断是否成功结束
    public boolean finishActivity(Class<? extends Activity> clazz) {
        Activity activity = findActivity(clazz);
        boolean result = false;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            result = true;
        }

        return result;
    }
    //依照拿到的activity对其名称进行验证,获取要找到的activity
    //如果存在且没有结束,返回该activity
    //不存在则返回null
    public Activity findActivity(Class<? extends Activity> clazz) {
        Activity found = null;

        // Stack iterates from the bottom, so when several instances of one class are registered,
        // the oldest one not finishing is returned.
        for (Activity activity : activities) {
            // Matching compares exact class names, so a subclass instance never matches its parent
            // class.
            if (activity != null
                    && activity.getClass().getName().equals(clazz.getName())
                    && !activity.isFinishing()) {
                found = activity;
                break;
            }
        }

        return found;
    }
    //将所有Activity进行结束
    //并将堆栈中保存的Activity进行清空
    public void finishAll() {
        // Popping empties the stack as it goes, so afterwards findActivity returns null until new
        // activities are added.
        while (!activities.empty()) {
            Activity activity = activities.pop();

            if (activity != null) {
                activity.finish();
            }
        }
    }
    //从任务栈中移除指定的activity
    public void removeActivity(Activity activity) {
        // Removes only the first equal entry; an unregistered activity leaves the stack unchanged.
        activities.remove(activity);
    }
}
