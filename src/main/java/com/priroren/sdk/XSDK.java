package com.priroren.sdk;

import com.priroren.env.XClass;

/**
 * The SDK class that XEnv builds as "SDK". It keeps the default hooks.
 */
public class XSDK extends XClass {
}
