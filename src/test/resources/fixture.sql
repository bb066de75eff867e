-- 测试数据: 列表MD person, 单条记录MD personalo(含无映射表的二级下拉框 street 与文本域 remark), 业务表 t_person 及三个映射表(区县 0301 无上级)
create table t_person (id varchar(10), name varchar(40), sex varchar(2), city varchar(4), district varchar(6), birthday date, salary numeric(10,2), note text);
insert into t_person values ('1','张三','1','01','0101','1990-05-01',1000.50,'a'),('2','O''Brien','2','02','0201','1985-12-31',2000,null),('3','李四','9','01','0102',null,null,null);
create table code_sex (code varchar(10), codename varchar(40), codemark varchar(10));
insert into code_sex values ('2','女',null),('1','男',null);
create table code_city (code varchar(10), codename varchar(40), codemark varchar(10));
insert into code_city values ('01','济南',null),('02','青岛',null);
create table code_district (code varchar(10), codename varchar(40), codemark varchar(10));
insert into code_district values ('0101','历下','01'),('0102','市中','01'),('0201','市南','02'),('0301','其他',null);
insert into xt_md (id,name,subject,sqlsentence,shiftmk,chartif,dblclick) values
('md1','person','人员列表','select <%title%> from t_person where 1=1 <%define%> <%query%> order by id','3','bar','cmd0'),
('md2','personalo','人员维护','select <%title%> from t_person where 1=1 <%define%>','2',null,null);
insert into xt_mditem (mdid,mdname,item,itemname,type,ifdisplay,displayname,displaytype,displaycode,displaysizew,displaysuffix,displayvalue,mdpara,sentence,ifsave,ifrequire,datatype,dataformat,itemvalue,itemmark,savetable,displayorder) values
('md1','person','i1','id','title','1','编号','text',null,null,null,null,null,'id',null,null,null,null,null,null,'t_person',1),
('md1','person','i3','sex','title','1','性别','select','code_sex',null,null,null,null,'sex',null,null,null,null,null,null,'t_person',3),
('md1','person','i2','name','title','1','姓名','text',null,null,null,null,null,'name',null,null,null,null,null,null,'',2),
('md1','person','i4','birthday','title','1','生日','text',null,null,null,null,null,'birthday',null,null,'dat','YYYY-MM-DD',null,null,null,4),
('md1','person','i5','salary','title','0','工资','text',null,null,null,null,null,'salary',null,null,'num','FM99999.00',null,null,null,5),
('md1','person','d1','city','define',null,null,null,null,null,null,null,'city','city = <%city%>',null,null,null,null,null,null,null,1),
('md1','person','q1','name','query',null,'姓名','find',null,null,null,null,'name','name like <%name%>',null,null,null,null,null,null,null,1),
('md1','person','q2','sex','query',null,'性别','select','code_sex','80',null,null,'sex','sex = <%sex%>',null,null,null,null,null,null,null,2),
('md1','person','q3','birthday','query',null,'生日','text',null,null,null,null,'birthday','birthday >= to_date(<%birthday%>,''YYYY-MM-DD'')',null,null,'dat','yyyy-MM-dd',null,null,null,3),
('md1','person','cmd0','edit','commandc',null,'修改',null,null,null,'personalo','modify','id^name:pname','doedit',null,null,null,null,null,'m1',null,1),
('md1','person','t1','add','commandt',null,'新增',null,null,'60','personalo','add',null,'doadd',null,null,null,null,null,'m2',null,1),
('md1','person','f1','city','info',null,'城市',null,'code_city','80','市',null,null,null,null,null,null,null,null,null,null,1),
('md1','person','s1','salary','total',null,'工资合计:',null,null,null,'元','sum',null,'salary',null,null,null,'99999.99',null,null,null,1),
('md2','personalo','a1','id','title','0','编号','text',null,null,null,null,null,'id','4',null,null,null,null,null,null,1),
('md2','personalo','a2','name','title','1','姓名','text',null,null,null,null,null,'name','1','1',null,null,null,null,null,2),
('md2','personalo','a3','note','title','1','备注','text',null,null,null,null,null,'note',null,null,null,null,null,null,null,3),
('md2','personalo','a4','sex','title','1','性别','radio','code_sex',null,null,null,null,'sex','0',null,null,null,null,null,null,4),
('md2','personalo','a5','city','title','1','城市','select','code_city',null,null,null,null,'city',null,null,null,null,'district^street',null,null,5),
('md2','personalo','a6','district','title','1','区县','select','code_district',null,null,null,'city','district',null,null,null,null,null,'02',null,6),
('md2','personalo','a7','salary','title','1','工资','text',null,null,null,null,null,'salary',null,null,'num','FM99999.00',null,null,null,7),
('md2','personalo','a8','street','title','1','街道','select',null,null,null,null,'district','district',null,null,null,null,null,'02',null,8),
('md2','personalo','a9','remark','title','1','简介','textarea',null,null,null,null,null,'note',null,null,null,null,null,null,null,9),
('md2','personalo','d1','id','define',null,null,null,null,null,null,null,'id','id = <%id%>',null,null,null,null,null,null,null,1);
update xt_mditem set defaulttype='2', defaultgain='无' where mdname='personalo' and item='a3';
update xt_mditem set defaulttype='1', defaultgain='sal' where mdname='personalo' and item='a7';
