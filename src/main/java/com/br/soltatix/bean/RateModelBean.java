package com.br.soltatix.bean;

/** Response of getRate: the agent's fee rates, in the same shape as FateDetialModelBean. */
public class RateModelBean extends FateDetialModelBean {
}
