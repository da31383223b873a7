/*
 * A first-level job category whose name is both its id and its display text. getSeconds maps the
 * name to a fixed list of sub-categories through a switch and builds a new list on each call. For
 * example, "信息技术" yields four entries in insertion order. The last three categories each return a
 * single entry that repeats the category's own name, so the second level is never empty for them.
 * Any name outside the ten case labels returns an empty list.
 */
package com.melvovia.douxia.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * First job info
 */
public class JobFirst implements LinkageFirst<JobSecond> {

    /**
     * Package-private and never reassigned after construction. It must equal a case label exactly
     * for getSeconds to return anything.
     */
    String name;
    public JobFirst(String name) {
        this.name = name;
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getId() {
        // The display name doubles as the id, so two entries with the same name share an id.
        return name;
    }

    @Override
    public List<JobSecond> getSeconds() {
        List<JobSecond> arrayList=new ArrayList<>();
        // The case labels match the names created by JobDataProvider.initFirstData one to one, so
        // both places must change together.
        switch (name){
            case "信息技术":
                arrayList.add(new JobSecond("互联网"));
                arrayList.add(new JobSecond("IT"));
                arrayList.add(new JobSecond("电信运营"));
                arrayList.add(new JobSecond("网络游戏"));
                break;
            case "金融保险":
                arrayList.add(new JobSecond("投资"));
                arrayList.add(new JobSecond("股票/基金"));
                arrayList.add(new JobSecond("保险"));
                arrayList.add(new JobSecond("银行"));
                arrayList.add(new JobSecond("信托/担保"));
                break;
            case "商业服务":
                arrayList.add( new JobSecond("咨询"));
                arrayList.add( new JobSecond("个体经营"));
                arrayList.add( new JobSecond("美容美发"));
                arrayList.add( new JobSecond("旅游"));
                arrayList.add( new JobSecond("酒店餐饮"));
                arrayList.add( new JobSecond("休闲娱乐"));
                arrayList.add( new JobSecond("贸易"));
                arrayList.add( new JobSecond("汽车"));
                arrayList.add( new JobSecond("房地产"));
                arrayList.add( new JobSecond("物业管理"));
                arrayList.add( new JobSecond("装修/装潢"));
                break;
            case "工程制造":
                arrayList.add( new JobSecond("建筑"));
                arrayList.add( new JobSecond("土木工程"));
                arrayList.add( new JobSecond("机械制造"));
                arrayList.add( new JobSecond("电子"));
                arrayList.add( new JobSecond("生物医药"));
                arrayList.add( new JobSecond("食品"));
                arrayList.add( new JobSecond("服装"));
                arrayList.add( new JobSecond("能源"));
                break;
            case "交通运输":
                arrayList.add( new JobSecond("航空"));
                arrayList.add( new JobSecond("铁路"));
                arrayList.add( new JobSecond("航运/船舶"));
                arrayList.add( new JobSecond("公共交通"));
                arrayList.add( new JobSecond("物流运输"));
                break;
            case "娱乐体育":
                arrayList.add( new JobSecond("影视"));
                arrayList.add( new JobSecond("运动体育"));
                arrayList.add( new JobSecond("音乐"));
                arrayList.add( new JobSecond("模特"));
                break;
            case "公共事业":
                arrayList.add( new JobSecond("医疗"));
                arrayList.add( new JobSecond("法律"));
                arrayList.add( new JobSecond("教育"));
                arrayList.add( new JobSecond("政府机关"));
                arrayList.add( new JobSecond("科研"));
                arrayList.add( new JobSecond("公益"));
                break;
            // These one-entry lists keep the second column filled when a category has no finer
            // split.
            case "学生":
                arrayList.add(new JobSecond("学生"));
                break;
            case "宝妈":
                arrayList.add(new JobSecond("宝妈"));
                break;
            case "其他":
                arrayList.add(new JobSecond("其他"));
                break;
        }

        // An unmatched name falls through the switch and returns this list empty.
        return arrayList;
    }
}
