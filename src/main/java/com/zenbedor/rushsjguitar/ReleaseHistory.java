/*
 * Declares an empty class with no fields or methods.
 */
package com.zenbedor.rushsjguitar;

public class ReleaseHistory {

}
