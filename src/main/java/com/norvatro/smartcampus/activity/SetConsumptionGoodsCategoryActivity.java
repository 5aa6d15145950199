/*
 * Lets the user choose which goods categories are limited for the current student. loadData
 * fetches all categories and turns each one into a tree Node with parent id "0", storing the nodes
 * TreeHelper returns in treeNodes. Only after that does getLimitInfo fetch the student's limited
 * ids, mark the matching nodes as selected and give treeNodes to the adapter. Tapping a row
 * expands or collapses it. The confirm button joins the selected ids with commas and submits them
 * for the student id kept in PreferenceUtil. The adapter, the click handler and
 * getLimitGoodsCategory all share the same treeNodes list.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.GoodsCategoryResult;
import com.norvatro.smartcampus.bean.response.LimitGoodsCategoryResult;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.treelistview.adapter.TreeAdapter;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.util.TreeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 设置消费商品类别限制页面
 */

public class SetConsumptionGoodsCategoryActivity extends TitleActivity {
	private ListView goodsCategoryListView;
	private TreeAdapter goodsCategoryAdapter;
	private Button sureBtn;

	/**
	 * Accumulates every successful category response; the nodes are built from the whole list.
	 */
	private List<GoodsCategoryResult> goodsCategoryResults;
	private List<Node> treeNodes;

	private void initModel() {
		goodsCategoryResults = new ArrayList<>();
		treeNodes = new ArrayList<>();
		loadData();
	}

	private void initCtrl() {
		goodsCategoryAdapter = new TreeAdapter(this);
	}

	private void initView() {
		setTitle(getResources().getString(R.string.set_consumption_goods));

		goodsCategoryListView = findViewById(R.id.goods_category_list_view);
		sureBtn = findViewById(R.id.sure_btn);
	}

	/**
	 * 获取所有商品类别
	 */
	private void loadData() {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResults<GoodsCategoryResult>>() {
			@Override
			public void onNext(BaseResults<GoodsCategoryResult> result) {
				// A failed or empty response stops here, so getLimitInfo is never requested and
				// the adapter never receives data.
				if (result.isRequestSuccess() && result.getData() != null && result.getData().size() > 0) {
					LogUtil.i("data.size: " + result.getData().size());
					goodsCategoryResults.addAll(result.getData());
					List<Node> nodeList = new ArrayList<>();
					for (GoodsCategoryResult bean : goodsCategoryResults) {
						Node node = new Node();
						node.setId(bean.getId());
						node.setPid("0");
						node.setName(bean.getContent());
						nodeList.add(node);
					}
					treeNodes.addAll(TreeHelper.getAllNodes(nodeList));

					// Called from inside this callback so that limit ids are matched only after
					// treeNodes has been filled.
					getLimitInfo();
				}
			}
		};
		ApiMethods.getGoodsCategory(new ProgressObserver<>(this, observerOnNextListener));
	}

	/**
	 * 获取限制内的商品类别
	 */
	private void getLimitInfo() {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<LimitGoodsCategoryResult>>() {
			@Override
			public void onNext(BaseResult<LimitGoodsCategoryResult> result) {
				if (result.isRequestSuccess()) {
					if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
						// Each limited id is compared against every node, so the work is ids times
						// nodes. A match selects the node, expands its parent if it has one and
						// selects its direct children.
						for (String goodsCategoryId : result.getData().getList()) {
							for (Node node : treeNodes) {
								if (node.getId().equals(goodsCategoryId)) {
									node.setIsSelect(true);
									if (node.getParent() != null) {
										node.getParent().setIsExpand(true);
									}
									if (node.getChildren().size() > 0) {
										for (Node child : node.getChildren()) {
											child.setIsSelect(true);
										}
									}
								}
							}
						}
					}
					// Runs on any successful response, even one with no limited ids; in that case
					// the tree is shown with nothing selected.
					goodsCategoryAdapter.updateData(treeNodes);
				}
			}
		};
		ApiMethods.getLimitGoodsCategory(new ProgressObserver<>(this, observerOnNextListener), PreferenceUtil.getStudentId());
	}

	private void setListener() {
		goodsCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogUtil.i("onItemClick(): " + position);
				// The adapter receives the tapped row and the full node list.
				goodsCategoryAdapter.expandOrCollapse(position, treeNodes);
			}
		});

		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String limitGoodsCategory = getLimitGoodsCategory(treeNodes);
				// getLimitGoodsCategory returns null when nothing is selected; that is turned into
				// an empty string, so an empty limit is submitted.
				limitGoodsCategory = TextUtils.isEmpty(limitGoodsCategory) ? "" : limitGoodsCategory;
				ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
					@Override
					public void onNext(BaseResult result) {
						// The toast and finish run for any response delivered to onNext, without
						// checking isRequestSuccess.
						ToastUtil.shortToast(SetConsumptionGoodsCategoryActivity.this, "设置完成");
						finish();
					}
				};
				ApiMethods.setConsumptionGoodsCategoryLimit(new ProgressObserver<>(SetConsumptionGoodsCategoryActivity.this, observerOnNextListener),
						PreferenceUtil.getStudentId(), limitGoodsCategory);
			}
		});
	}

	/**
	 * 获取限制商品类别，以逗号分隔
	 */
	private String getLimitGoodsCategory(List<Node> treeNodes) {
		// Starts as null so the first id can be placed without a leading comma.
		String limitGoodsCategory = null;
		List<String> selectList = new ArrayList<>();
		// A root is kept when it is selected. A non-root is kept only when it is selected and its
		// parent is not, so a selected parent stands in for its children.
		for (int i = 0; i < treeNodes.size(); i++) {
			if (treeNodes.get(i).isRoot()) {
				if (treeNodes.get(i).isSelect()) {
					selectList.add(treeNodes.get(i).getId());
				}
			} else {
				if (!treeNodes.get(i).getParent().isSelect() && treeNodes.get(i).isSelect()) {
					selectList.add(treeNodes.get(i).getId());
				}
			}
		}
		// Example: selected ids "3", "8", "12" give "3,8," after the first two passes and "3,8,12"
		// after the last. A single id "5" gives "5".
		if (selectList.size() > 0) {
			for (int i = 0; i < selectList.size(); i++) {
				if (i == selectList.size() - 1) {
					if (TextUtils.isEmpty(limitGoodsCategory)) {
						limitGoodsCategory = selectList.get(i);
					} else {
						limitGoodsCategory += selectList.get(i);
					}
				} else {
					limitGoodsCategory = (TextUtils.isEmpty(limitGoodsCategory) ? "" : limitGoodsCategory)
							+ selectList.get(i) + ",";
				}
			}
		}
		return limitGoodsCategory;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_consumption_goods_category);
		initModel();
		initView();
		initCtrl();
		setListener();

		// The adapter is attached last, after initCtrl has created it. The list is filled later,
		// when getLimitInfo calls updateData.
		goodsCategoryListView.setAdapter(goodsCategoryAdapter);
	}
}
