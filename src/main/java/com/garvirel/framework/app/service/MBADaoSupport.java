/*
 * Gives every service subclass one shared HTTP service instance, created once when the class
 * loads.
 */
package com.garvirel.framework.app.service;

/**
 * service层基类
 */
public class MBADaoSupport {

	protected static MBAHttpService mHttpService = new MBAHttpServiceImpl();
}
