/*
 * Key pairing a class with an int, with Lombok-generated constructor, equals and hashCode.
 */
package com.taltatro.starter.web.util.Lcm.beans;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

/**
 * Define the key
 */
@EqualsAndHashCode
@RequiredArgsConstructor
public class BladeBeanMapKey {

    private final Class type;

    private final int require;

}
