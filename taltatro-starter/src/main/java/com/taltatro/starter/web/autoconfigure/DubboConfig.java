/*
 * Empty public class with no annotations, fields or methods.
 */
package com.taltatro.starter.web.autoconfigure;

public class DubboConfig {

}
