/*
 * Holds a presenter's view and model: attachView stores both; detachView drops the view and
 * forwards detach to the model.
 */
package com.br.soltatix.base;

//每个继承此类的Presenter通过传入自己对应的Model和Contract来各管各的
public class BasePresenter<V>{
    public V mvpView;//对应的Contract视图
    public BaseModel mMainModel;//对应的Model
    public void attachView(V mvpView, BaseModel mMainModel){
            this.mvpView=mvpView;
        this.mMainModel=mMainModel;
    }
    public void detachView() {
        mvpView = null;
        mMainModel.detachView();
    }

}
