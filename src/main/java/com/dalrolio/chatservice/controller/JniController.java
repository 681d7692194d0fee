package com.dalrolio.chatservice.controller;

import org.cocos2dx.ext.Native;

import java.lang.reflect.Method;

/**
 * Calls the game's native methods by name.
 */
public class JniController {
    private static final JniController INSTANCE = new JniController();

    public static JniController getInstance() {
        return INSTANCE;
    }

    /**
     * Calls the native method of that name that takes as many arguments as given, and answers
     * what it returns.
     */
    public Object excuteJNIMethod(String methodName, Object[] args) throws Exception {
        for (Method method : Native.class.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException("Native." + methodName + " with " + args.length + " arguments");
    }
}
