package com.br.soltatix;

/**
 * One sample row of the adapter test list (TestAdapter); it carries no data of its own.
 */
public class Status {
}
