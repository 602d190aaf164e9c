package com.priroren.sdk;

import com.priroren.env.XClass;

/**
 * The statistics class that XEnv builds as "Stat". It keeps the default hooks.
 */
public class XStat extends XClass {
}
