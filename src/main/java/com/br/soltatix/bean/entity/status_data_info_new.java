package com.br.soltatix.bean.entity;

/**
 * Verification steps of the profile (new flow): info, bank, credit; the app reads no field of it.
 */
public class status_data_info_new {
}
