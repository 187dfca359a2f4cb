/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.br.soltatix.bean;

public class UserBankModelBean {
}
