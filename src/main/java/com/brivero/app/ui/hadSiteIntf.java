/*
 * Declares a single no-argument callback, updatacallback, for classes in this package.
 */
package com.brivero.app.ui;

interface hadSiteIntf {
	public void updatacallback();
}
