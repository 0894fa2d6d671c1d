/*
 * Empty generic base class that declares no fields or methods.
 */
package com.taltatro.starter.web.service;

public class BaseService<T> {

}
