/*
 * Shows a bottom sheet where the user gives a score and a text evaluation for an item identified
 * by id, and sends them to the server. The constructors set dismiss behaviour and then call
 * init(), which wires the radio group, a hidden list of quick phrases and the submit button. The
 * radio group keeps the score field current. The submit button reads the text and passes id, text
 * and score to saveForumEvaluate. setDataInfo can fill the form from an EvaluateBean and, for
 * state "1", turn it into a read-only view.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.EvaluateBean
import com.zennedor.lawclient.http.HttpManager
import razerdp.basepopup.BasePopupWindow

class PopupChatEvaluate : BasePopupWindow {

    /**
     * Padding in pixels for each phrase row; it is computed in init() before the adapter binds any
     * row.
     */
    private var pad = 0
    private lateinit var editContent: EditText
    private lateinit var tvComplete: TextView
    private lateinit var rb1: RadioButton
    private lateinit var rb2: RadioButton
    private lateinit var rb3: RadioButton
    private lateinit var rb4: RadioButton
    private lateinit var rb5: RadioButton
    /**
     * Id sent with the evaluation; it stays empty until setID or setDataInfo is called.
     */
    private var id: String = ""
    /**
     * Score sent with the evaluation; "10" matches the fallback branch of the radio listener.
     */
    private var score: String = "10"
    var names: ArrayList<String> =
        arrayListOf("嗯！不错不错！", "业务很专业 ,态度很端正!", "很有责任心!", "很不错!", "很耐心!")

    /**
     * Kotlin runs this block inside each secondary constructor, after super() and before the body,
     * so the views exist when init() calls findViewById.
     */
    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * Unlike the Activity constructor, this one caps the height and blocks both back-press and
     * outside-touch dismissal, so only linClose or a successful submit closes it.
     */
    constructor(context: Context, width: Int, height: Int) : super(context) {
        setMaxHeight(height)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_chat_evaluate)
    }

    private fun init() {
        pad = SizeUtils.dp2px(10f)
        editContent = findViewById(R.id.editContent)
        val linClose: LinearLayout = findViewById(R.id.linClose)
        val rvList: RecyclerView = findViewById(R.id.rvList)
        tvComplete = findViewById(R.id.tvComplete)
        val rbGroup: RadioGroup = findViewById(R.id.rbGroup)
        rb1 = findViewById(R.id.rb1)
        rb2 = findViewById(R.id.rb2)
        rb3 = findViewById(R.id.rb3)
        rb4 = findViewById(R.id.rb4)
        rb5 = findViewById(R.id.rb5)
        // Maps the five buttons to the scores 2, 4, 6, 8 and 10; any other id falls back to "10".
        rbGroup.setOnCheckedChangeListener { group, checkedId ->
            score = when (checkedId) {
                R.id.rb1 -> "2"
                R.id.rb2 -> "4"
                R.id.rb3 -> "6"
                R.id.rb4 -> "8"
                R.id.rb5 -> "10"
                else -> "10"
            }
        }
        rvList.layoutManager = LinearLayoutManager(context)
        val roomAdapter = BaseAdapter(names, R.layout.view_single_name_list)
        roomAdapter.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val mConstraint = viewHolder.getCurrentView<ConstraintLayout>(R.id.clContent)
                val mName = viewHolder.getCurrentView<TextView>(R.id.tvFileName)
                mConstraint.setPadding(pad, pad, pad, pad)
                mConstraint.setBackgroundColor(Color.parseColor("#F7F7F7"))
                mName.text = names[position]
                // 点击快捷语填入评价内容
                mConstraint.setOnClickListener {
                    editContent.setText(names[position])
                    editContent.setSelection(editContent.text.length)
                }
            }
        })
        rvList.adapter = roomAdapter
        rvList.isFocusable = false
        // The phrase list starts hidden, so its rows cannot be tapped while it stays GONE.
        rvList.visibility = View.GONE
        linClose.setOnClickListener {
            dismiss()
        }
        tvComplete.setOnClickListener {
            val content = editContent.text.toString()
            // TextUtils.isEmpty only rejects null or "", so text made only of spaces still gets
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评价内容")
                return@setOnClickListener
            }
            saveForumEvaluate(id, content, score)
        }
    }

    /**
     * Sends id, description and score as string fields. The popup closes only when the server
     * marks the result as a success; otherwise the server message or the failure text is shown and
     * the input is kept.
     */
    private fun saveForumEvaluate(id: String, description: String, score: String) {
        val map: MutableMap<String, String> = HashMap()
        map["id"] = id
        map["description"] = description //留言内容
        map["score"] = score  //得分
        HttpRequest.send(HttpManager.request(map).saveForumEvaluate(map),
            object : BaseObservableSubscriber<ResultBean<Any?>>(context) {
                override fun onSuccess(t: ResultBean<Any?>) {
                    if (t.isSuccess) {
                        ToastUtils.showShort("评价成功")
                        dismiss()
                    } else {
                        com.zennedor.baselib.utils.ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    com.zennedor.baselib.utils.ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 设置留言id,评价时调用
     */
    fun setID(id: String) {
        this.id = id
    }

    /**
     * 设置查看评价对象
     */
    fun setDataInfo(evaluateBean: EvaluateBean) {
        setID(evaluateBean.id ?: "")
        // Stored before a button is checked, because checking a button fires the group listener,
        // which rewrites score. For example, an unlisted "7" is stored, then becomes "10" if the
        // check moves to rb5.
        this.score = evaluateBean.score ?: "10"
        when (evaluateBean.score) {
            "2" -> {
                rb1.isChecked = true
            }
            "4" -> {
                rb2.isChecked = true
            }
            "6" -> {
                rb3.isChecked = true
            }
            "8" -> {
                rb4.isChecked = true
            }
            "10" -> {
                rb5.isChecked = true
            }
            else -> {
                rb5.isChecked = true
            }
        }
        editContent.setText(evaluateBean.description)

        // State "1" turns the form into a read-only view: the text is locked, submit is hidden,
        // and back-press and outside touch are re-enabled so the user can still leave.
        if ("1" == evaluateBean.state) {
            //1-已评价
            editContent.isEnabled = false
            tvComplete.visibility = View.GONE
            setBackPressEnable(true)
            setOutSideDismiss(true)
        }
    }
}
