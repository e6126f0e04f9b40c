package com.umeng.net.utils;

public abstract class DeviceUtils {
    
}
