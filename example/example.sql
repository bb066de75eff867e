-- 示例数据: 列表MD emplist 与单条记录MD empedit, 业务表 ex_staff, 映射表 ex_sex/ex_dept/ex_city/ex_district
create table ex_staff (id varchar(10) primary key, name varchar(40), sex varchar(2), dept varchar(4), city varchar(4), district varchar(6),
	phone varchar(20), birthday date, salary numeric(10,2), resume text);
insert into ex_staff values
('1','张三','1','01','01','0101','13800000001','1990-05-01',8500.50,'2015年入职'),
('2','李四','2','01','02','0201','13800000002','1988-11-20',9200,null),
('3','王五','1','02','01','0102',null,'1995-03-15',6100,null),
('4','赵六','2','01','01','0101','13800000004',null,7300,'兼任培训');
create table ex_sex (code varchar(10), codename varchar(40), codemark varchar(10));
insert into ex_sex values ('1','男',null),('2','女',null);
create table ex_dept (code varchar(10), codename varchar(40), codemark varchar(10));
insert into ex_dept values ('01','研发部',null),('02','销售部',null);
create table ex_city (code varchar(10), codename varchar(40), codemark varchar(10));
insert into ex_city values ('01','济南',null),('02','青岛',null);
create table ex_district (code varchar(10), codename varchar(40), codemark varchar(10));
insert into ex_district values ('0101','历下','01'),('0102','市中','01'),('0201','市南','02'),('0202','崂山','02');

insert into xt_md (id,name,subject,sqlsentence,shiftmk) values
('ex1','emplist','员工列表','select <%title%> from ex_staff where 1=1 <%define%> <%query%> order by id','3'),
('ex2','empedit','员工维护','select <%title%> from ex_staff where 1=1 <%define%>','2');

insert into xt_mditem (mdid,mdname,item,itemname,type,ifdisplay,displayname,displaytype,displaycode,displaysizew,displaysizeh,displaysuffix,displayvalue,mdpara,sentence,itemvalue,itemmark,ifsave,ifrequire,ifshow,datatype,dataformat,savetable,displayorder) values
-- emplist: 标题列、定义条件、查询条件、指令、信息、合计
('ex1','emplist','l1','id','title','1','编号',null,null,null,null,null,null,null,'id',null,null,null,null,null,null,null,'ex_staff',1),
('ex1','emplist','l2','name','title','1','姓名',null,null,null,null,null,null,null,'name',null,null,null,null,null,null,null,'ex_staff',2),
('ex1','emplist','l3','sex','title','1','性别',null,'ex_sex',null,null,null,null,null,'sex',null,null,null,null,null,null,null,'ex_staff',3),
('ex1','emplist','l4','dept','title','1','部门',null,'ex_dept',null,null,null,null,null,'dept',null,null,null,null,null,null,null,'ex_staff',4),
('ex1','emplist','l5','city','title','1','城市',null,'ex_city',null,null,null,null,null,'city',null,null,null,null,null,null,null,'ex_staff',5),
('ex1','emplist','l6','birthday','title','1','出生日期',null,null,null,null,null,null,null,'birthday',null,null,null,null,null,'dat','YYYY-MM-DD','ex_staff',6),
('ex1','emplist','l7','salary','title','1','工资',null,null,null,null,null,null,null,'salary',null,null,null,null,null,'num','FM99999990.00','ex_staff',7),
('ex1','emplist','d1','dept','define',null,null,null,null,null,null,null,null,'dept','dept = <%dept%>',null,null,null,null,null,null,null,null,1),
('ex1','emplist','q1','name','query',null,'姓名','find',null,'100',null,null,null,'name','name like <%name%>','empname',null,null,null,null,null,null,null,1),
('ex1','emplist','q2','sex','query',null,'性别','select','ex_sex','80',null,null,null,'sex','sex = <%sex%>',null,null,null,null,null,null,null,null,2),
('ex1','emplist','q3','birthday','query',null,'出生不早于','text',null,'100',null,null,null,'birthday','birthday >= to_date(<%birthday%>,''YYYY-MM-DD'')',null,null,null,null,null,'dat','yyyy-MM-dd',null,3),
('ex1','emplist','c1','edit','commandc',null,'修改',null,null,null,null,'empedit','modify','id','doedit',null,'c1',null,null,null,null,null,null,1),
('ex1','emplist','c2','view','commandc',null,'查看',null,null,null,null,'empedit','show','id','doview',null,'c2',null,null,null,null,null,null,2),
('ex1','emplist','t1','add','commandt',null,'新增',null,null,'60',null,'empedit','add',null,'doadd',null,'t1',null,null,null,null,null,null,1),
('ex1','emplist','f1','dept','info',null,'部门',null,'ex_dept','100',null,null,null,null,null,null,null,null,null,null,null,null,null,1),
('ex1','emplist','s1','salary','total',null,'工资合计：',null,null,null,null,' 元','sum',null,'salary',null,null,null,null,null,null,'99999999.99',null,1),
-- empedit: 各种展现类型
('ex2','empedit','e1','id','title','1','编号','text',null,'80',null,null,null,null,'id',null,null,'4','1','1',null,null,'ex_staff',1),
('ex2','empedit','e2','name','title','1','姓名','text',null,'120',null,null,null,null,'name',null,null,'0','1',null,null,null,'ex_staff',2),
('ex2','empedit','e3','sex','title','1','性别','radio','ex_sex',null,null,null,null,null,'sex',null,null,'0',null,null,null,null,'ex_staff',3),
('ex2','empedit','e4','dept','title','1','部门','select','ex_dept','120',null,null,null,null,'dept',null,null,null,null,null,null,null,'ex_staff',4),
('ex2','empedit','e5','city','title','1','城市','select','ex_city','120',null,null,null,null,'city','district',null,null,null,null,null,null,'ex_staff',5),
('ex2','empedit','e6','district','title','1','区县','select','ex_district','120',null,null,null,'city','district',null,'02',null,null,null,null,null,'ex_staff',6),
('ex2','empedit','e7','phone','title','1','电话','find',null,'120',null,null,null,'phone','phone','phonebook',null,null,null,null,null,null,'ex_staff',7),
('ex2','empedit','e8','birthday','title','1','出生日期','text',null,'120',null,null,null,null,'birthday',null,null,null,null,null,'dat','yyyy-MM-dd','ex_staff',8),
('ex2','empedit','e9','salary','title','1','工资','text',null,'100',null,'元',null,null,'salary',null,null,null,null,null,'num','FM99999990.00','ex_staff',9),
('ex2','empedit','e10','resume','title','1','简历','textarea',null,null,'60',null,null,null,'resume',null,null,null,null,null,null,null,'ex_staff',10),
('ex2','empedit','d1','id','define',null,null,null,null,null,null,null,null,'id','id = <%id%>',null,null,null,null,null,null,null,null,1),
('ex2','empedit','f1','dept','info',null,'部门',null,'ex_dept','100',null,null,null,null,null,null,null,null,null,null,null,null,null,1);
