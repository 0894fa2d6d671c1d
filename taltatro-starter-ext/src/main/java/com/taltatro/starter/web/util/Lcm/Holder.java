/*
 * Holds one shared Random and one shared SecureRandom as static constants for reuse.
 */
package com.taltatro.starter.web.util.Lcm;

import java.security.SecureRandom;
import java.util.Random;

public class Holder {
    public static final Random RANDOM = new Random();
    public static final SecureRandom SECURE_RANDOM = new SecureRandom();
}
