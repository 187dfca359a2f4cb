/*
 * Pairs a CityListData payload with a ResultInfo result, and result is also public for direct
 * access. toString joins both by string concatenation, which calls their own toString methods and
 * prints null for any unset part.
 */
package com.br.soltatix.bean.entity;

public class ProvinceCityData {

	private CityListData data;

	public ResultInfo result;

	public ProvinceCityData() {

	}

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public CityListData getData() {
		return data;
	}

	public void setData(CityListData data) {
		this.data = data;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Example: with both fields unset, this returns "ProvinceCityData [data=null,
		// result=null]".
		return "ProvinceCityData [data=" + data + ", result=" + result + "]";
	}

}
