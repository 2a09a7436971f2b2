/*
 * Serializable response type for the personal-message request; it declares no fields.
 */
package com.velmevan.lovetoasts.model;

import java.io.Serializable;

public class PersonMsgBean implements Serializable {

}
