/*
 * Reads and writes typed values in one private SharedPreferences file, FILE_NAME, always opened
 * through the application context. put and get choose the editor method or getter from the runtime
 * type of the value or default, covering String, Integer, Boolean, Float and Long. Every write
 * goes through SharedPreferencesCompat, which calls Editor.apply by reflection when it can and
 * falls back to commit.
 */
package com.dalrolio.adjustsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 操作sp
 */
public class SPUtil {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 存储 向文件中添加/更新值 修改步骤三部曲: 1.获取 editor 对象。2.添加到编辑中。3.提交修改
     */
    public static void put(Context context, String key, Object object) {

        // Because the application context is used, any Context from the same app resolves to the
        // same file.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if(object != null){
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取值 获取 SharedPreferences 中的值 参数步骤，传入 sharedpreferences 中对应的 key 和
     * 默认值，返回 key 中对应的 value.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // A null context yields null instead of the default, so callers that unbox the result must
        // not pass null.
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // The default's type picks the getter. If the key holds another type, SharedPreferences
        // throws ClassCastException, so a key stored with put(ctx, k, 5) and read with default "0"
        // fails.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }else{
            // A null default or an unsupported type returns null even if the key exists.
            return null;
        }
    }

    /**
     * 移除 key对应的 value 值。
     *
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除sharedprefences 中所有数据
     *
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个 key 是否已经存在 SharedPreferences 中。
     *
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        // 通过反射来是否存在 apply 方法
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找 apply 方法
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clazz = SharedPreferences.Editor.class;
                // getMethod sees only public methods. If none is found, the cached null makes
                // every write use commit.
                return clazz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // If invoke throws any of the three caught exceptions, control falls through to
                // commit, so the edit is still written, synchronously.
                if (sApplyMethod != null) {
                    // 如果反射找到了 apply 方法则执行
                    sApplyMethod.invoke(editor);
                    // Returning here keeps the edit from also being committed after apply.
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // 如果没有 apply 则使用 commit 方法
            editor.commit();
        }
    }
}
