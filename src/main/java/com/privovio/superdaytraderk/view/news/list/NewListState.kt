/*
 * The outcomes the news list observes: loaded items, an error code, or no authorization.
 */
package com.privovio.superdaytraderk.view.news.list

/**
 * 新聞列表的狀態
 */
sealed class NewListState {
    class Success(val allDataList: List<NewsListViewData>) : NewListState()
    class Failure(val errorCode: Int) : NewListState()
    object NoAuth: NewListState()
}
