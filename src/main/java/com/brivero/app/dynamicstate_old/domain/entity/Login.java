package com.brivero.app.dynamicstate_old.domain.entity;

import java.io.Serializable;

/**
 * Reply of the Retrofit login; no field of it is read.
 */
public class Login implements Serializable {
}
