/*
 * Requests the anchor list for a label id and type, then merges each response item's per-letter
 * groups into one flat list that the view shows under a letter index. Only onSuccess and onFailure
 * are overridden, and both act only while canInvokingAct is true.
 */
package com.evtalor.threebears.ui.main.shares_act.gamelabel.gameanchor;

import com.evtalor.threebears.http_box.FXHttpResponse;
import com.evtalor.threebears.http_box.RequestFormat;
import com.evtalor.threebears.http_box.api_config.ApiName;
import com.evtalor.threebears.model.entity.SubscribeDetailFilterBean;
import com.evtalor.threebears.model.entity.SubscribeFilterBean;
import com.evtalor.threebears.model.request_entity.TypeReq;
import com.evtalor.threebears.model.response_entity.SubscribeFilterRes;
import com.evtalor.threebears.ui.mvp.BasePresenterImpl;
import com.tb.rx_retrofit.http_receiver.TbHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameAnchorPresenter extends BasePresenterImpl<GameAnchorContract.View> implements GameAnchorContract
    .Presenter {

  @Override
  public void request(String id, String type) {
    TypeReq typeReq = new TypeReq();
    typeReq.setId(id);
    typeReq.setType(type);
    // mView.getContext() is read when the request is built, so the view must be attached at that
    // point.
    TbHttpUtils.getHttpApi().postFormData(ApiName.GAME_initialOrderList, RequestFormat.format(typeReq),
                                          new FXHttpResponse<SubscribeFilterRes>(mView.getContext()) {
                                            @Override
                                            public void onSuccess(SubscribeFilterRes response) {
                                              if (canInvokingAct) {
                                                ArrayList<SubscribeDetailFilterBean> subscribeDetailBeen = new
                                                    ArrayList<>();

                                                // Response items are handled in order, and their
                                                // rows go into one shared list. Rows from a later
                                                // item follow every row of an earlier one. Within
                                                // one item, rows come out grouped A to Z and then #,
                                                // which lets the side bar's first match land on a
                                                // group's first row.
                                                List<SubscribeFilterBean> data = response.getData();
                                                for (int i = 0; i < data.size(); i++) {
                                                  SubscribeFilterBean bean = data.get(i);
                                                  // A..Z 和 other(#) 各组依次接成一个列表, 每条记下所在组的字母
                                                  List<List<SubscribeDetailFilterBean>> letterLists = Arrays.asList(
                                                      bean.getA(), bean.getB(), bean.getC(), bean.getD(), bean.getE(), bean.getF(),
                                                      bean.getG(), bean.getH(), bean.getI(), bean.getJ(), bean.getK(), bean.getL(),
                                                      bean.getM(), bean.getN(), bean.getO(), bean.getP(), bean.getQ(), bean.getR(),
                                                      bean.getS(), bean.getT(), bean.getU(), bean.getV(), bean.getW(), bean.getX(),
                                                      bean.getY(), bean.getZ(), bean.getOther());
                                                  // Index j picks both the group and its letter: j 0
                                                  // is A, j 25 is Z, and j 26, the other group, is #.
                                                  // The list order must therefore stay in step with
                                                  // the letter string.
                                                  for (int j = 0; j < letterLists.size(); j++) {
                                                    // A null group adds nothing. For an item where A
                                                    // holds x, C holds y and z, and every other group is
                                                    // null, the output is x tagged A, then y and z
                                                    // tagged C.
                                                    if (letterLists.get(j) != null) {
                                                      for (SubscribeDetailFilterBean detailBean : letterLists.get(j)) {
                                                        // The tag is written onto the response object
                                                        // itself, and the activity's side bar later compares
                                                        // it with the touched letter.
                                                        detailBean.setSortLetters(String.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(j)));
                                                        subscribeDetailBeen.add(detailBean);
                                                      }
                                                    }
                                                  }
                                                }
                                                // The list is sent even when no rows were found, in
                                                // which case the adapter receives zero rows.
                                                mView.refreshView(subscribeDetailBeen);
                                              }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                              if (canInvokingAct) {
                                                mView.handlerHttpError(code, msg);
                                              }
                                            }
                                          });
  }
}
