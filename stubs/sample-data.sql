-- Sample data for the example: clouds and apps of the isvs kd (a strand isv) and acme, an app
-- with no cloud, three languages, a super user (1) and a plain user (2).
insert into t_meta_bizcloud values ('c1', 'fi', 'kd'), ('c2', 'hr', 'kd'), ('c3', 'crm', 'acme');
insert into t_meta_bizapp values ('a1', 'gl', 'kd', 'c1'), ('a2', 'ap', 'kd', 'c1'), ('a3', 'payroll', 'kd', 'c2'),
    ('a4', 'leads', 'acme', 'c3'), ('a5', 'draft', 'acme', null);
insert into tlmgt_standardisv values ('1', 'kd');
insert into inte_language values (1, 'zh_CN'), (2, 'en_US'), (3, 'fr_FR');
insert into t_perm_user values (1, true), (2, false);
