package com.priroren.ad;

import com.priroren.env.XClass;

/**
 * Base of the ad SDK class that XEnv builds as "AD".
 */
public abstract class XADClass extends XClass {
}
