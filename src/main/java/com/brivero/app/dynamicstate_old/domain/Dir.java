/*
 * Two-constant enum, Image and Object, with no fields or methods.
 */
package com.brivero.app.dynamicstate_old.domain;

public enum Dir {
    Image,Object
}
