-- The table of this project's entity tlmgt_standardisv: the isvs whose apps are strand apps.
create table if not exists tlmgt_standardisv (id varchar(36) primary key, isv varchar(100));
